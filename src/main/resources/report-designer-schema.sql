create table if not exists report_model (id varchar(64) primary key, name varchar(255), content text);
create table if not exists report_dataset (id varchar(64) primary key, name varchar(255), dataset_type int, content text);
